// Plain stand-in for Minecraft's PoseStack: one pose whose matrix a caller moves with JOML.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {

    public static final class Pose {

        private final Matrix4f pose = new Matrix4f();

        public Matrix4f m_252922_() {
            return pose;
        }
    }

    private final Pose pose = new Pose();

    public Pose m_85850_() {
        return pose;
    }
}
