package com.bravatec.android.lib.base.classes

/**
 * A class that represents a Semantic Version
 *
 * @property major Major version
 * @property minor Minor version
 * @property patch Patch version
 * @property preRelease Pre-release version, following the format specified on the Semantic Versioning Specification
 * @property buildMetadata Build metadata, following the format specified on the Semantic Versioning Specification
 *
 * @constructor Creates a Semantic Version instance
 */
data class Version(
        val major: Int = 0,
        val minor: Int = 0,
        val patch: Int = 0,
        val preRelease: String? = null,
        @Suppress("MemberVisibilityCanBePrivate") val buildMetadata: String? = null) : Comparable<Version> {

    /**
     * Runs for the constructor, copy() and parse(), so any invalid Version throws
     * IllegalArgumentException.
     */
    init {
        require(major >= 0) {
            "Major version must be a positive number"
        }

        require(minor >= 0) {
            "Minor version must be a positive number"
        }

        require(patch >= 0) {
            "Patch version must be a positive number"
        }

        require(preRelease == null || preRelease.matches(Regex("[\\dA-Za-z\\-]+(?:\\.[\\dA-Za-z\\-]+)*"))) {
            "Pre-release version is not valid"
        }

        require(buildMetadata == null || buildMetadata.matches(Regex("[\\dA-Za-z\\-]+(?:\\.[\\dA-Za-z\\-]+)*"))) {
            "Build metadata is not valid"
        }
    }

    /**
     * Only unsigned digit runs count as numeric, so "-1" or "" is compared as text.
     */
    private fun String.isNumeric() = this.matches(Regex("\\d+"))

    /**
     * Indicates if it's a version on the initial development phase
     */
    fun isInitialDevelopmentPhase() = major == 0

    /**
     * Returns a string representation of the Semantic Version
     *
     * It follows the semantic versioning scheme in the following order:
     * {@code major.minor.patch[-pre-release][+build]}
     *
     * @return The Semantic Version String representation
     */
    override fun toString(): String {
        return buildString {
            append("$major.$minor.$patch")

            preRelease?.let {
                append("-$it")
            }

            buildMetadata?.let {
                append("+$it")
            }
        }
    }

    companion object {
        /**
         * Parses a Semantic Version String into a [Version] instance.
         *
         * @param version The [String] representation
         *
         * @return The [Version] instance
         *
         * @throws IllegalArgumentException if the string format does not follow the Semantic Versioning scheme
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun parse(version: String): Version {
            val semanticVersionRegex =
                    Regex(pattern = "(0|[1-9]\\d*)?(?:\\.)?(0|[1-9]\\d*)?(?:\\.)?(0|[1-9]\\d*)?(?:-([\\dA-z\\-]+(?:\\" +
                                    ".[\\dA-z\\-]+)*))?(?:\\+([\\dA-z\\-]+(?:\\.[\\dA-z\\-]+)*))?")

            // matchEntire requires the whole input to match the pattern.
            val matches = requireNotNull(semanticVersionRegex.matchEntire(version)) {
                "Invalid version string [$version]"
            }

            // Empty groups fall back to 0 or null, so "1.2" parses to 1.2.0.
            return Version(
                    major = if (matches.groupValues[1].isEmpty()) 0 else matches.groupValues[1].toInt(),
                    minor = if (matches.groupValues[2].isEmpty()) 0 else matches.groupValues[2].toInt(),
                    patch = if (matches.groupValues[3].isEmpty()) 0 else matches.groupValues[3].toInt(),
                    preRelease = if (matches.groupValues[4].isEmpty()) null else matches.groupValues[4],
                    buildMetadata = if (matches.groupValues[5].isEmpty()) null else matches.groupValues[5])
        }
    }

    /**
     * Compares this object with the specified value for order.
     *
     * @param other - the object to be compared with.
     *
     * @return On the first comparison, returns +1 if the current version is greater than the compared version, -1 if it's less than and 0 if it's equal.
     *
     * On the subsequent comparisons, returns:
     * <ul>
     *     <li>+1 if this version (current) has higher precedence than {@code other}</li>
     *     <li>-1 if this version (current) has lower precedence than {@code other}</li>
     *     <li>0 if this version equals to a version with the same precedence as {@code other}</li>
     * </ul>
     */
    override fun compareTo(other: Version): Int {
        if (major > other.major) {
            return 1
        } else if (major < other.major) {
            return -1
        }

        if (minor > other.minor) {
            return 1
        } else if (minor < other.minor) {
            return -1
        }

        if (patch > other.patch) {
            return 1
        } else if (patch < other.patch) {
            return -1
        }

        // A version without a pre-release ranks higher, so 1.0.0-alpha < 1.0.0. Build metadata is
        // never compared, so 1.0.0+a and 1.0.0+b compare as 0 even though equals() tells them
        // apart.
        if (preRelease == null && other.preRelease == null) {
            return 0
        } else if (preRelease != null && other.preRelease == null) {
            return -1
        } else if (preRelease == null && other.preRelease != null) {
            return 1
        }

        // Both pre-releases are non-null here; the elvis only satisfies the type.
        val currentPreReleaseComponents = (preRelease ?: "").split(".")
        val otherPreReleaseComponents = (other.preRelease ?: "").split(".")

        // This is the index of the last component both lists share, e.g. "alpha.1" vs "alpha"
        // gives sizes 2 and 1, so 0.
        val maxComponents = currentPreReleaseComponents.size.coerceAtMost(otherPreReleaseComponents.size) - 1

        // The first differing component decides the order; equal components are skipped.
        for (i in 0..maxComponents) {
            val currentComponent = currentPreReleaseComponents[i]
            val otherComponent = otherPreReleaseComponents[i]

            if (currentComponent != otherComponent) {
                val currentIsInt = currentComponent.isNumeric()
                val otherIsInt = otherComponent.isNumeric()

                // When precedence is not the same if one of the values is a number, it will always be less than the other

                if (currentIsInt && !otherIsInt) {
                    return -1
                } else if (!currentIsInt && otherIsInt) {
                    return 1
                }

                if (!currentIsInt && !otherIsInt) {
                    // Non-numeric components use String ordering, e.g. "alpha" < "beta".
                    if (currentComponent > otherComponent) {
                        return 1
                    } else if (currentComponent < otherComponent) {
                        return -1
                    }
                } else {
                    // Both components are numeric here, because the mixed cases have already
                    // returned.
                    val intCurrent = currentComponent.toInt()
                    val intOther = otherComponent.toInt()

                    if (intCurrent > intOther) {
                        return 1
                    } else if (intCurrent < intOther) {
                        return -1
                    }
                }
            }
        }

        // When the compared pre-release (other) version doesn't have the same number of pre-release components and
        // is shorter, the current pre-release version will always be greater as its key is a prefix of the other pre-release version key

        if (currentPreReleaseComponents.size == maxComponents + 1 && otherPreReleaseComponents.size > maxComponents + 1) {
            return -1
        } else if (currentPreReleaseComponents.size > maxComponents + 1 && otherPreReleaseComponents.size == maxComponents + 1) {
            return 1
        }

        return 0
    }
}
