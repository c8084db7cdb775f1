/*
 * Runtime-retained qualifier that picks the nullable hex color adapter.
 */
package com.talsano.surveys.infrastructure.serialization

import Na.l_2
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@l_2
@Retention(AnnotationRetention.RUNTIME)
annotation class NullableHexColor
