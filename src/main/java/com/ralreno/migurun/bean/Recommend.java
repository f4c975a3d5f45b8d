package com.ralreno.migurun.bean;

/**
 * Request body of the recommended-music query; tempo is the BPM the recommendation is based on.
 */
public class Recommend {

    private int startNum;
    private int endNum;
    private String tempo;

    public Recommend(int startNum, int endNum, String tempo) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.tempo = tempo;
    }
}
