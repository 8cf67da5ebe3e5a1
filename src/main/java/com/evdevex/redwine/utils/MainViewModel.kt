/*
 * Holds refreshHome, a LiveData of integer pairs shared with its observers.
 */
package com.evdevex.redwine.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    val refreshHome = MutableLiveData<Pair<Int, Int>>()

}
