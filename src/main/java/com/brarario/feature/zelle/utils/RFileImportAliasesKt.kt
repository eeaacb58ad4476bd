package com.brarario.feature.zelle.utils
