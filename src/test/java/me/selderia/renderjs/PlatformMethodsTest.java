/*
 * Checks that PlatformMethods.getCurrentTarget reports "forge", the platform target that
 * RenderExample prints.
 */
package me.selderia.renderjs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import architectury_inject_RenderJs_common_e3f0c53cca9a494da7d5c7ad11872f9c_523c7ce08078884f8590987463730fc02e391139f141833fd90c6d9c7be801c2renderjs105devjar.PlatformMethods;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {

    @Test
    void answersForge() {
        assertEquals("forge", PlatformMethods.getCurrentTarget());
    }
}
