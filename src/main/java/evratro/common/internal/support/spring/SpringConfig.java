/*
 * Holds one spring's tension and friction; DEFAULT_CONFIG is a single shared, mutable instance of
 * 176 and 26.
 */
package evratro.common.internal.support.spring;

public class SpringConfig {
    //弹力系数
    public double tension;
    //摩擦系数
    public double friction;
    public static SpringConfig DEFAULT_CONFIG = new SpringConfig(176.0D, 26.0D);

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;

    }
}
