/*
 * Each @Provides method forwards to a repository's own getInstance() and is marked @Singleton, so
 * one component hands the same repository object to every injection point that asks for that type.
 * The module has no fields and no constructor arguments, so it makes no difference which NetModule
 * instance YuDoApp passes to the builder.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger2 网络模块: the remote repositories, each a process-wide singleton.
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    NetRepository provideNetRepository() {
        return NetRepository.getInstance();
    }

    @Provides
    @Singleton
    AMapRepository provideAMapRepository() {
        return AMapRepository.getInstance();
    }

    @Provides
    @Singleton
    MusicRepository provideMusicRepository() {
        return MusicRepository.getInstance();
    }

    @Provides
    @Singleton
    WeatherRepository provideWeatherRepository() {
        return WeatherRepository.getInstance();
    }

    @Provides
    @Singleton
    RadioRepository provideRadioRepository() {
        return RadioRepository.getInstance();
    }
}
