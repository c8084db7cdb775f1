/*
 * Marker interface that adds no members beyond the inherited retry callback.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel

import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface EditProfileConnectionError : RetryListener
