package com.brarario.feature.pointofentry.utils
