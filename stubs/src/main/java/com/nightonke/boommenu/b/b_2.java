// Stand-in for the BoomMenu library's button type: the shape of the sub-buttons.
package com.nightonke.boommenu.b;

public enum b_2 {
    CIRCLE
}
