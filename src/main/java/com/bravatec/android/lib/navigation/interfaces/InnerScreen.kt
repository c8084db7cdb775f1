/*
 * Groups two empty marker interfaces, Parent and Child, under one outer interface.
 */
package com.bravatec.android.lib.navigation.interfaces

interface InnerScreen {
    interface Parent
    interface Child
}
