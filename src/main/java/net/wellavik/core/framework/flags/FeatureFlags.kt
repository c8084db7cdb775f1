package net.wellavik.core.framework.flags

import net.wellavik.launcher.environment.interfaces.ConfigPhases

/**
 * Country, planet and Greek-letter checks have defaults here; implementers must supply the option,
 * value, variant, override and phase members.
 */
interface FeatureFlags {
    /**
     * Each country check compares codes ignoring case, so "uK" and "UK" are treated alike.
     */
    fun isUk(): Boolean = isCountry("uK")
    fun isUs(): Boolean = isCountry("uS")
    fun isUy(): Boolean = isCountry("uY")
    fun isAr(): Boolean = isCountry("aR")
    fun isBr(): Boolean = isCountry("bR")
    fun isCa(): Boolean = isCountry("cA")
    fun isCl(): Boolean = isCountry("cL")
    fun isCo(): Boolean = isCountry("cO")
    fun isFr(): Boolean = isCountry("fR")
    fun isIe(): Boolean = isCountry("iE")
    fun isIn(): Boolean = isCountry("iN")
    fun isIt(): Boolean = isCountry("iT")
    fun isMx(): Boolean = isCountry("mX")
    fun isPe(): Boolean = isCountry("pE")
    fun isPt(): Boolean = isCountry("pT")

    /**
     * Planet flags default to on and Greek-letter flags to off; an implementation may override
     * either.
     */
    fun isMercuryEnabled(): Boolean = true
    fun isVenusEnabled(): Boolean = true
    fun isEarthEnabled(): Boolean = true
    fun isMarsEnabled(): Boolean = true
    fun isJupiterEnabled(): Boolean = true
    fun isSaturnEnabled(): Boolean = true
    fun isUranusEnabled(): Boolean = true
    fun isNeptuneEnabled(): Boolean = true

    fun isAlphaEnabled(): Boolean = false
    fun isBetaEnabled(): Boolean = false
    fun isGammaEnabled(): Boolean = false
    fun isDeltaEnabled(): Boolean = false
    fun isEpsilonEnabled(): Boolean = false
    fun isZetaEnabled(): Boolean = false
    fun isEtaEnabled(): Boolean = false
    fun isThetaEnabled(): Boolean = false
    fun isIotaEnabled(): Boolean = false
    fun isKappaEnabled(): Boolean = false
    fun isLambdaEnabled(): Boolean = false
    fun isMuEnabled(): Boolean = false
    fun isNuEnabled(): Boolean = false
    fun isXiEnabled(): Boolean = false
    fun isOmicronEnabled(): Boolean = false
    fun isPiEnabled(): Boolean = false
    fun isRhoEnabled(): Boolean = false
    fun isSigmaEnabled(): Boolean = false
    fun isTauEnabled(): Boolean = false
    fun isUpsilonEnabled(): Boolean = false
    fun isPhiEnabled(): Boolean = false
    fun isChiEnabled(): Boolean = false
    fun isPsiEnabled(): Boolean = false
    fun isOmegaEnabled(): Boolean = false

    fun isPrimaryOptionEnabled(): Boolean
    fun isSecondaryOptionEnabled(): Boolean
    fun isRemoteOptionEnabled(): Boolean

    // Both options are always evaluated, primary first
    fun isAnyOptionEnabled(): Boolean = isPrimaryOptionEnabled() or isSecondaryOptionEnabled()

    fun getAlphaValue(): String
    fun getBetaValue(): String
    fun getGammaValue(): String
    fun getDeltaValue(): String
    fun getEpsilonValue(): String
    fun getZetaValue(): String
    fun getEtaValue(): String
    fun getThetaValue(): String

    /**
     * Splitting on commas gives four steps in this order, first "coupleAndLocation" and last
     * "emailAndPassword".
     */
    fun getOnboardingSteps(): List<String> =
        "coupleAndLocation,weddingDate,budgetAndGuest,emailAndPassword".split(",")

    fun getExperimentVariants(): Map<String, Int>
    /**
     * Defaults to 3 unless an implementation overrides it.
     */
    fun getMaxRetries(): Int = 3
    fun setRemoteOverride(isRemote: Boolean): io.reactivex.b
    fun getConfigPhases(): ConfigPhases

    // Only the "cO" market code matches
    private fun isCountry(code: String): Boolean = code.equals("cO", true)
}
