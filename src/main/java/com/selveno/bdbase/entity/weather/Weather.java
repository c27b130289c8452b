package com.selveno.bdbase.entity.weather;

/**
 * The weather reported for an area.
 */
public class Weather {

    /** Today's weather. */
    private WeatherDay weather;

    /**
     * Returned as stored; null when never filled.
     */
    public WeatherDay getWeather() {
        return weather;
    }
}
