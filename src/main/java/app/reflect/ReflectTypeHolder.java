/*
 * Empty subtype of ReleaseQualityInfo that declares no members of its own.
 */
package app.reflect;

public interface ReflectTypeHolder extends ReleaseQualityInfo {

}
