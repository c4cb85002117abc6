// Stand-in for the BoomMenu library's boom type: how the sub-buttons come out of the button.
package com.nightonke.boommenu.b;

public enum a_2 {
    HORIZONTAL_THROW_2
}
