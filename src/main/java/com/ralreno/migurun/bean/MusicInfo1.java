/*
 * A MusicInfo subtype with no added fields or methods, so it behaves exactly like MusicInfo.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

public class MusicInfo1 extends MusicInfo implements Serializable {
}
