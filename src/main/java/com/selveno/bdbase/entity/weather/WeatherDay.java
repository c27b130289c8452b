package com.selveno.bdbase.entity.weather;

/**
 * The weather of one day.
 */
public class WeatherDay {

    /** Lowest temperature as text. */
    private String low;
    /** Highest temperature as text. */
    private String high;
    /** The kind of weather, for example sunny. */
    private String type;

    /**
     * Text, not numbers: parse before comparing temperatures.
     */
    public String getLow() {
        return low;
    }

    public String getHigh() {
        return high;
    }

    public String getType() {
        return type;
    }
}
