// Stand-in for the Google ID sign-in option: asks a credential provider for a Google ID token.
package c5;

public final class a_2 {
}
