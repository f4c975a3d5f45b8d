package com.ralreno.migurun.interfaces;

/**
 * Result callback of the music service requests (HttpFactory / HttpRequest). It is called on the
 * thread the HTTP client delivers on, once per request that gets a usable reply.
 *
 * @param <T> the reply bean
 */
public interface MiGuCallback<T> {

    void operationResult(T result);
}
