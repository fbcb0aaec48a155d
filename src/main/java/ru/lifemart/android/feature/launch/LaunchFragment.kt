/*
 * An empty fragment; MainActivity reads only its canonical name.
 */
package ru.lifemart.android.feature.launch

import androidx.fragment.app.Fragment

class LaunchFragment : Fragment()
