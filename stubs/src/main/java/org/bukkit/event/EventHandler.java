// Stand-in (stubs/) for Bukkit's EventHandler. See README.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	/**
	 * Lacks Bukkit's ignoreCancelled element.
	 */
	EventPriority priority() default EventPriority.NORMAL;
}
