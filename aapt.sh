#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes go
# into target/classes (test ones into target/test-classes), their res/ into one aapt run with the
# project's res, which writes R for the project and every AAR package and target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
res=(-S src/main/res)
pkgs=com.evdevex.library
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aars/x/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$out" && jar xf "$j")
    done
    [ $scope = test ] && continue
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs=$pkgs:$p
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$pkgs"
