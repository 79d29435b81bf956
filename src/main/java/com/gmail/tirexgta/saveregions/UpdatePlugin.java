/*
 * Empty public class with no fields or methods, so it adds no behavior.
 */
package com.gmail.tirexgta.saveregions;

public class UpdatePlugin {
}
