/*
 * Declares an empty final class with no members or behavior.
 */
package com.garletra.app.ui;

public final class AttrResources {
}
