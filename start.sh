#!/bin/bash
# Starts the stand-in shop server on 127.0.0.1, launches a screen under Robolectric with the JVM's
# proxy pointed at the server, prints what it shows, saves target/start-<screen>.png, stops the
# server. Usage: bash start.sh [app|library]
cd "$(dirname "$0")"
screen=${1:-app}
port=${SHOP_PORT:-18080}
java stubs/shop/ShopServer.java "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.args="-Dstart.screen=$screen -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port" \
  -Dsurefire.printSummary=false 2>&1 | grep -vE "^\[(INFO|WARNING)\]|^WARNING: |getprop|^\s+at |^Caused by|\.\.\. [0-9]+ more"
