/*
 * Declares Ext, a class with no properties or methods.
 */
package com.github.brirelor.arum.filepicker.extensions

class Ext
