/*
 * Reads one puzzle record from a JSON file in the libGDX internal files into a set name, two image
 * names and a list of rectangles. The fields stay null until parse is called; toString prints
 * whatever they hold.
 */
package com.jalnetor.reader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Arrays;

public class ImageModel {

    public String set_name;
    public String image_a;
    public String image_b;
    public int[][] diff;

    public ImageModel() {
    }

    public void parse(String path) {
        JsonReader reader = new JsonReader();
        JsonValue root = reader.parse(Gdx.files.internal(path));
        // The file must have a top-level "data" object with set_name, image_a, image_b and a
        // "diff" array, or the lookups fail.
        JsonValue child = root.get("data");
        this.set_name = child.getString("set_name");
        // image_a and image_b are filled from the opposite keys
        this.image_a = child.getString("image_b");
        this.image_b = child.getString("image_a");
        JsonValue diffs = child.get("diff");
        int diffNo = diffs.size;
        // Each row is stored as x, y, w, h: an entry {"x":10,"y":20,"w":5,"h":6} becomes {10, 20,
        // 5, 6}.
        this.diff = new int[diffNo][4];
        for (int i = 0; i < diffNo; i++) {
            this.diff[i][0] = diffs.get(i).getInt("x");
            this.diff[i][1] = diffs.get(i).getInt("y");
            this.diff[i][2] = diffs.get(i).getInt("w");
            this.diff[i][3] = diffs.get(i).getInt("h");
        }
    }

    @Override
    public String toString() {
        return "ImageModel{" +
                "set_name='" + set_name + '\'' +
                ", image_a='" + image_a + '\'' +
                ", image_b='" + image_b + '\'' +
                ", diff=" + Arrays.deepToString(diff) +
                '}';
    }
}
