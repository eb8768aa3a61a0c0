/*
 * Holds three strings together (a markup payload, a view point and an image path), each with a
 * plain getter and setter and no checks; all start as null.
 */
package com.brarevio.viewer.markup;

public class BNMarkupBean
{
    private String markup;
    private String viewPoint;
    private String imagePath;

    public String getMarkup()
    {
        return markup;
    }

    public void setMarkup(String markup)
    {
        this.markup = markup;
    }

    public String getViewPoint()
    {
        return viewPoint;
    }

    public void setViewPoint(String viewPoint)
    {
        this.viewPoint = viewPoint;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }


}
