/*
 * Declares a single no-argument refreshUrl method for implementing classes to supply.
 */
package com.evdevex.redwine.ui

interface WebRefresh {
    fun refreshUrl()
}
