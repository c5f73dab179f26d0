// Plain stand-in for the script engine's annotation: in the game it shows rjs$setLineWidth to scripts as setLineWidth.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemapPrefixForJS {
    String value();
}
