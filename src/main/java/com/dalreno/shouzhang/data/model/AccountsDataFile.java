/*
 * Gson model of a stored accounts file: a background generator, a page count, the source height
 * and a list of layers, each layer holding its own content, text and path data. Every field
 * carries an explicit SerializedName, so Java names can change freely but the JSON keys must keep
 * matching the stored files. All numbers and flags use boxed types, so a key absent from the JSON
 * leaves its field null, and unboxing it without a check throws NullPointerException.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsDataFile {

    /**
     * Describes the page background; IBgGenerator below holds its file names.
     */
    @SerializedName("iBgGenerator")
    private IBgGenerator iBgGenerator;
    /**
     * Boxed, so reading it into an int when the key was absent throws; check for null first.
     */
    @SerializedName("pageCount")
    private Integer pageCount;
    /**
     * Read as a Double, so both integer and fractional JSON numbers fit.
     */
    @SerializedName("sourceHeight")
    private Double sourceHeight;
    /**
     * Null when the key is absent; an empty JSON array yields an empty list instead.
     */
    @SerializedName("layerList")
    private List<LayerList> layerList;

    public IBgGenerator getIBgGenerator() {
        return iBgGenerator;
    }

    public void setIBgGenerator(IBgGenerator iBgGenerator) {
        this.iBgGenerator = iBgGenerator;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Double getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(Double sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public List<LayerList> getLayerList() {
        return layerList;
    }

    public void setLayerList(List<LayerList> layerList) {
        this.layerList = layerList;
    }

    /**
     * One layer of the file. Content, mutableTextInfo and paths are separate optional parts, and
     * each stays null when its key is missing from the JSON.
     */
    public static class LayerList {

        @SerializedName("type")
        private String type;
        /**
         * Kept as the list of numbers read from JSON; this class checks neither its length nor its
         * values.
         */
        @SerializedName("userMatrix")
        private List<Double> userMatrix;
        @SerializedName("content")
        private Content content;
        /**
         * Null for layers whose JSON has no mutableTextInfo key.
         */
        @SerializedName("mutableTextInfo")
        private MutableTextInfo mutableTextInfo;
        /**
         * Each entry describes one path with its own points and icon settings.
         */
        @SerializedName("paths")
        private List<Paths> paths;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Double> getUserMatrix() {
            return userMatrix;
        }

        public void setUserMatrix(List<Double> userMatrix) {
            this.userMatrix = userMatrix;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public MutableTextInfo getMutableTextInfo() {
            return mutableTextInfo;
        }

        public void setMutableTextInfo(MutableTextInfo mutableTextInfo) {
            this.mutableTextInfo = mutableTextInfo;
        }

        public List<Paths> getPaths() {
            return paths;
        }

        public void setPaths(List<Paths> paths) {
            this.paths = paths;
        }

        /**
         * One path of a layer, with its points kept as strings, an optional icon size and icon
         * margin, and a list of repeatIcons strings.
         */
        public static class Paths {
            /**
             * Points are stored as raw strings; this class does not parse them.
             */
            @SerializedName("points")
            private List<String> points;
            @SerializedName("type")
            private String type;
            /**
             * Icon size and margin are Doubles that stay null when their keys are missing.
             */
            @SerializedName("iconSize")
            private Double iconSize;
            @SerializedName("iconMargin")
            private Double iconMargin;
            @SerializedName("repeatIcons")
            private List<String> repeatIcons;

            public List<String> getPoints() {
                return points;
            }

            public void setPoints(List<String> points) {
                this.points = points;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Double getIconSize() {
                return iconSize;
            }

            public void setIconSize(Double iconSize) {
                this.iconSize = iconSize;
            }

            public Double getIconMargin() {
                return iconMargin;
            }

            public void setIconMargin(Double iconMargin) {
                this.iconMargin = iconMargin;
            }

            public List<String> getRepeatIcons() {
                return repeatIcons;
            }

            public void setRepeatIcons(List<String> repeatIcons) {
                this.repeatIcons = repeatIcons;
            }
        }

        /**
         * Editable text of a layer: the font path, the text, its size, the rectangle width and
         * height, and the text and background colors.
         */
        public static class MutableTextInfo {
            @SerializedName("fontsPath")
            private String fontsPath;
            @SerializedName("text")
            private String text;
            @SerializedName("textSize")
            private Double textSize;
            @SerializedName("rectWidth")
            private Double rectWidth;
            @SerializedName("rectHeight")
            private Double rectHeight;
            /**
             * Read as Integer, so the JSON must hold whole numbers within int range; a fractional
             * value makes Gson throw JsonSyntaxException.
             */
            @SerializedName("textColor")
            private Integer textColor;
            @SerializedName("bgColor")
            private Integer bgColor;

            public String getFontsPath() {
                return fontsPath;
            }

            public void setFontsPath(String fontsPath) {
                this.fontsPath = fontsPath;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public Double getTextSize() {
                return textSize;
            }

            public void setTextSize(Double textSize) {
                this.textSize = textSize;
            }

            public Double getRectWidth() {
                return rectWidth;
            }

            public void setRectWidth(Double rectWidth) {
                this.rectWidth = rectWidth;
            }

            public Double getRectHeight() {
                return rectHeight;
            }

            public void setRectHeight(Double rectHeight) {
                this.rectHeight = rectHeight;
            }

            public Integer getTextColor() {
                return textColor;
            }

            public void setTextColor(Integer textColor) {
                this.textColor = textColor;
            }

            public Integer getBgColor() {
                return bgColor;
            }

            public void setBgColor(Integer bgColor) {
                this.bgColor = bgColor;
            }
        }

        /**
         * Image content of a layer: the image URI string, a flipped flag and a type string.
         */
        public static class Content {
            @SerializedName("image_uri")
            private String imageUri;
            /**
             * Boxed Boolean, so a missing key gives null rather than false; test it with
             * Boolean.TRUE.equals before branching.
             */
            @SerializedName("flipped")
            private Boolean flipped;
            @SerializedName("type")
            private String type;

            public String getImageUri() {
                return imageUri;
            }

            public void setImageUri(String imageUri) {
                this.imageUri = imageUri;
            }

            public Boolean getFlipped() {
                return flipped;
            }

            public void setFlipped(Boolean flipped) {
                this.flipped = flipped;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Names the background image files for the head, the second head, the repeating part and the
     * foot, plus lastPageCount. The same four parts appear as head, head2, repeat and foot in
     * BgInfo.
     */
    public static class IBgGenerator {
        @SerializedName("type")
        private String type;
        /**
         * File names are plain strings; no path or existence check is made here.
         */
        @SerializedName("headFileName")
        private String headFileName;
        @SerializedName("head2FileName")
        private String head2FileName;
        @SerializedName("repeatFileName")
        private String repeatFileName;
        @SerializedName("footFileName")
        private String footFileName;
        /**
         * Null when absent, like every boxed field in this file.
         */
        @SerializedName("lastPageCount")
        private Integer lastPageCount;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHeadFileName() {
            return headFileName;
        }

        public void setHeadFileName(String headFileName) {
            this.headFileName = headFileName;
        }

        public String getHead2FileName() {
            return head2FileName;
        }

        public void setHead2FileName(String head2FileName) {
            this.head2FileName = head2FileName;
        }

        public String getRepeatFileName() {
            return repeatFileName;
        }

        public void setRepeatFileName(String repeatFileName) {
            this.repeatFileName = repeatFileName;
        }

        public String getFootFileName() {
            return footFileName;
        }

        public void setFootFileName(String footFileName) {
            this.footFileName = footFileName;
        }

        public Integer getLastPageCount() {
            return lastPageCount;
        }

        public void setLastPageCount(Integer lastPageCount) {
            this.lastPageCount = lastPageCount;
        }
    }
}
