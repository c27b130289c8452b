/*
 * Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer-Android), which no registry
 * here serves. The real class holds a decoded SVGA animation. The SVGA format cannot be decoded
 * here, so the SVGAParser stand-in never produces one; the project only passes it on to
 * SVGADrawable, so it has no members.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
