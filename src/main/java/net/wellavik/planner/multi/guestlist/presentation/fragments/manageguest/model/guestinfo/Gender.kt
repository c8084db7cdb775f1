package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

/**
 * Lets encapsulate the gender
 */
enum class Gender(val value: Int) {
    /**
     * Each value is set explicitly, so reordering constants never changes it.
     */
    DEFAULT(0),
    MAN(1),
    WOMAN(2);
}
