// Stand-in for the BoomMenu library's place type: where the sub-buttons end up.
package com.nightonke.boommenu.b;

public enum f {
    CIRCLE_2_1
}
