package org.chromium.build.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class whose types are non-null unless written {@link Nullable}.
 */
@Target(ElementType.TYPE)
public @interface NullMarked {}
