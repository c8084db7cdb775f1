package net.wellavik.launcher.presentation.screens.main.postsignup.model

import java.io.Serializable

/**
 * Configuration-driven post signup content: a layer plus vendors, website and invitations cards.
 */
class PostSignupConfig(
    // Layer card
    val layerTitle: String,
    val layerSubtitle: String,
    val layerAction: String,
    // Vendors card
    val itemVendorsTitle: String,
    val itemVendorsSubtitle: String,
    val itemVendorsAction: String,
    // Website card
    val itemWebsiteTitle: String,
    val itemWebsiteSubtitle: String,
    val itemWebsiteAction: String,
    val extra1: String? = null,
    val extra2: String? = null,
    val extra3: String? = null,
    // Invitations card
    val itemInvitationsTitle: String,
    val itemInvitationsSubtitle: String,
    val itemInvitationsAction: String,
) : Serializable
