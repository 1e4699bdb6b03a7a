/*
 * Computes when the sun crosses -6 degrees altitude around the solar transit nearest a given
 * instant and place. The results go into the instance fields, so each call overwrites the last.
 */
package app.solar;

public final class SunTimesCalculator {
  public static SunTimesCalculator instance;

  public long sunriseMillis;
  public long sunsetMillis;
  // 0 while the sun is above -6 degrees, 1 otherwise
  public int state;

  public void computeSunTimes(long epochMillis, double latitude, double longitude) {
    // Days since 2000-01-01 12:00 UTC
    float days = (epochMillis - 946728000000L) / 8.64E07F;
    // Mean anomaly in radians
    float meanAnomaly = 0.01720197F * days + 6.24006F;
    double anomaly = meanAnomaly;
    double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
    double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
    // Ecliptic longitude
    double lambda = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
    double westLongitude = -longitude / 360.0;
    double n = Math.round(days - 0.0009F - westLongitude) + 0.0009F + westLongitude;
    double transit1 = Math.sin(anomaly) * 0.0053 + n;
    // Day of the solar transit
    double transit = Math.sin(2.0 * lambda) * -0.0069 + transit1;
    double sinLambda = Math.sin(lambda);
    // Declination of the sun
    double declination = Math.asin(Math.sin(0.4092797040939331) * sinLambda);
    double latitudeRad = 0.01745329238474369 * latitude;
    // Sun altitude of -6 degrees
    double sinAltitude = Math.sin(-0.10471975803375244);
    double sinLatitude = Math.sin(latitudeRad);
    double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
    double cosLatitude = Math.cos(latitudeRad);
    double hourAngleCos = numerator / (Math.cos(declination) * cosLatitude);

    // A cosine of 1 or more means no hour angle reaches -6 degrees and the sun stays below it all
    // day, so state is 1 and both times are -1.
    if (hourAngleCos >= 1.0) {
      state = 1;
      sunsetMillis = -1L;
      sunriseMillis = -1L;
      return;
    }
    // A cosine of -1 or less means the sun stays above -6 degrees all day, so state is 0 and both
    // times are -1.
    if (hourAngleCos <= -1.0) {
      state = 0;
      sunsetMillis = -1L;
      sunriseMillis = -1L;
      return;
    }

    // Hour angle as a fraction of a day
    double hourAngle = (float) (Math.acos(hourAngleCos) / 6.283185307179586);
    // Example: hourAngle 0.25 gives 0.25 * 86,400,000 = 21,600,000 ms, which puts sunset six hours
    // after transit and sunrise six hours before it.
    sunsetMillis = Math.round((transit + hourAngle) * 8.64E07) + 946728000000L;
    sunriseMillis = Math.round((transit - hourAngle) * 8.64E07) + 946728000000L;
    // state is 0 only when epochMillis lies strictly between sunrise and sunset; a time equal to
    // either one counts as 1.
    if (sunriseMillis < epochMillis && sunsetMillis > epochMillis) {
      state = 0;
    } else {
      state = 1;
    }
  }
}
