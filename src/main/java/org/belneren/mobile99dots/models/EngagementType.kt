package org.belneren.mobile99dots.models

/**
 * Has exactly two constants, so valueOf accepts only "SMS" or "IVR".
 */
enum class EngagementType {
    SMS, IVR
}
