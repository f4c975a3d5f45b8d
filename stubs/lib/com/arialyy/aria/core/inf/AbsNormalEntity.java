/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.inf.AbsNormalEntity (the served
 * me.laoyuyu.aria:core 3.8.16 no longer has this API): only what this app needs.
 */
package com.arialyy.aria.core.inf;

/**
 * Base type of the entities that describe one download; the app uses it only as the entity type
 * argument of the generated listener proxies. The data lives in the subclasses.
 */
public abstract class AbsNormalEntity {
}
