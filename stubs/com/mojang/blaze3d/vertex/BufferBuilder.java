// Plain stand-in for Minecraft's BufferBuilder: collects the vertices of a batch instead of filling a GPU buffer.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class BufferBuilder {

    /** One vertex as drawn: its position after the pose, its colour, and its uv (null without texture). */
    public record Vertex(Vector3f position, Vector4f color, Vector2f uv) {
    }

    public record Batch(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
    }

    private VertexFormat.Mode mode;
    private VertexFormat format;
    private List<Vertex> vertices = new ArrayList<>();
    private Vector3f position;
    private Vector4f color;
    private Vector2f uv;

    /** Begins a batch. */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        this.vertices = new ArrayList<>();
    }

    /** Starts a vertex at the position moved by the matrix. */
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        position = matrix.transformPosition(x, y, z, new Vector3f());
        color = null;
        uv = null;
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        color = new Vector4f(r, g, b, a);
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        uv = new Vector2f(u, v);
        return this;
    }

    /** Ends the vertex. */
    public void m_5752_() {
        vertices.add(new Vertex(position, color, uv));
    }

    Batch end() {
        return new Batch(mode, format, List.copyOf(vertices));
    }
}
