package me.selderia.renderjs.core;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.nbt.CompoundTag;

/**
 * Base of every render object: it draws itself through the pose that the render loop hands in.
 */
public abstract class RenderObject {

    protected PoseStack poseStack;

    /**
     * The call that the game's render loop makes each frame with the current pose.
     */
    public void render(PoseStack poseStack) {
        this.poseStack = poseStack;
        renderInner();
    }

    public abstract void renderInner();

    /**
     * Reads the object's own entries from a tag; an object without any keeps this empty body.
     */
    public void loadInner(CompoundTag object) {
    }

    public enum ObjectType {
        LINES(VertexFormat.Mode.LINES),
        LINE_STRIP(VertexFormat.Mode.LINE_STRIP),
        DEBUG_LINES(VertexFormat.Mode.DEBUG_LINES),
        DEBUG_LINE_STRIP(VertexFormat.Mode.DEBUG_LINE_STRIP),
        TRIANGLES(VertexFormat.Mode.TRIANGLES),
        TRIANGLE_STRIP(VertexFormat.Mode.TRIANGLE_STRIP),
        TRIANGLE_FAN(VertexFormat.Mode.TRIANGLE_FAN),
        QUADS(VertexFormat.Mode.QUADS);

        private final VertexFormat.Mode mode;

        ObjectType(VertexFormat.Mode mode) {
            this.mode = mode;
        }

        public VertexFormat.Mode getMode() {
            return mode;
        }
    }
}
