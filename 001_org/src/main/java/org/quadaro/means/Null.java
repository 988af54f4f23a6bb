/*
 * Task whose execute does nothing, so it produces no outputs.
 */
package org.quadaro.means;

import org.quadaro.Task;

public class Null extends Task
{
        public void execute()
        {
            // DON'T DO ANYTHING !!
        }
}
