package com.beltevio.enginecore.map;

/** Drawing on a row-major map canvas (index y*w+x). */
public final class MapRaster {
    private MapRaster() {
    }

    /** Outcome of a stroke. */
    public static final class Result {
        public final boolean updated;
        /** Bounds of the pixels that changed; null when nothing changed. */
        public final DirtyRect dirtyRect;

        private Result(DirtyRect dirtyRect) {
            this.updated = dirtyRect != null;
            this.dirtyRect = dirtyRect;
        }
    }

    /** Inclusive pixel bounds. */
    public static final class DirtyRect {
        public final int minX;
        public final int minY;
        public final int maxX;
        public final int maxY;

        private DirtyRect(int minX, int minY, int maxX, int maxY) {
            this.minX = minX;
            this.minY = minY;
            this.maxX = maxX;
            this.maxY = maxY;
        }

        public int width() {
            return maxX - minX + 1;
        }

        public int height() {
            return maxY - minY + 1;
        }
    }

    /**
     * Walks the Bresenham line from (x0,y0) to (x1,y1) and stamps a square of side 2*radius+1 at
     * each point, clipped to the canvas. A negative radius counts as 0.
     */
    public static Result drawLineSquareBrush(byte[] pixels, int w, int h, int x0, int y0, int x1, int y1,
            int radius, byte color) {
        int r = Math.max(0, radius);
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = -1;
        int maxY = -1;
        int dx = Math.abs(x1 - x0);
        int sx = x0 < x1 ? 1 : -1;
        int dy = -Math.abs(y1 - y0);
        int sy = y0 < y1 ? 1 : -1;
        int err = dx + dy;
        int x = x0;
        int y = y0;
        while (true) {
            for (int py = Math.max(0, y - r); py <= Math.min(h - 1, y + r); py++) {
                for (int px = Math.max(0, x - r); px <= Math.min(w - 1, x + r); px++) {
                    if (pixels[py * w + px] != color) {
                        pixels[py * w + px] = color;
                        minX = Math.min(minX, px);
                        minY = Math.min(minY, py);
                        maxX = Math.max(maxX, px);
                        maxY = Math.max(maxY, py);
                    }
                }
            }
            if (x == x1 && y == y1) {
                break;
            }
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
        return new Result(maxX < 0 ? null : new DirtyRect(minX, minY, maxX, maxY));
    }
}
