package me.selderia.renderjs.core.objects;

import me.selderia.renderjs.core.RenderObject;

/**
 * A render object that draws a float array of vertices in the mode of its type.
 */
public abstract class Draw extends RenderObject {

    protected float[] vertices;
    protected RenderObject.ObjectType type;
    // With texture, each vertex also carries u, v; with verticesColor, it carries its own r, g, b.
    protected boolean texture;
    protected boolean verticesColor;
    protected float r, g, b, a;

    public Draw(float[] vertices, RenderObject.ObjectType type) {
        this.vertices = vertices;
        this.type = type;
    }
}
