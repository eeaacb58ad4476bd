package com.brarario.feature.widget.utils
