// Stand-in for a material tint entry (an AAR): where its tint comes from.
package tint;

public final class TintEntry {

    public TintSource source;
}
