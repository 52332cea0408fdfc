/*
 * A field marker kept at runtime, so reflection can read it, that flags a tree node's id.
 */
package com.dalreno.shouzhang.utils.unlimitedclassify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TreeNodeId {
}
