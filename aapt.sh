#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aars, puts their classes on the class path
# (target/classes) and links the app's resources with theirs into R and target/video.apk.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes
RES="" PKGS=""
for aar in $T/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf ../"$(basename "$aar")")
    [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf ../aars/"$(basename "$d")"/classes.jar)
    if [ -d "$d/res" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/video.apk
