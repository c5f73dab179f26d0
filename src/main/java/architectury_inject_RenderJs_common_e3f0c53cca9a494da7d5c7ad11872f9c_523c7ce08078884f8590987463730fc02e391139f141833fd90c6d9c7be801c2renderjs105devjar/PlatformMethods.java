/*
 * Reports the target platform as a constant: getCurrentTarget always returns "forge".
 */
package architectury_inject_RenderJs_common_e3f0c53cca9a494da7d5c7ad11872f9c_523c7ce08078884f8590987463730fc02e391139f141833fd90c6d9c7be801c2renderjs105devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
