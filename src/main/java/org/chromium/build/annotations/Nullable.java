package org.chromium.build.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type, or a parameter, that may be null.
 */
@Target({ElementType.TYPE_USE, ElementType.PARAMETER})
public @interface Nullable {}
