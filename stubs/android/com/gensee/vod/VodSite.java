/*
 * Stand-in for the Gensee video-on-demand SDK (a service that can't be had here): this app part
 * plays nothing, so there is nothing to release.
 */
package com.gensee.vod;

public class VodSite {

    public static void release() {
    }
}
