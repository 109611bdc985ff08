// Stand-in for the androidx emoji2 initializer (an AAR).
package androidx.emoji2.text;

public class EmojiCompatInitializer {
}
