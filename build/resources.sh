#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar (classes into target/classes, test AARs into
# target/test-classes), then runs Debian's aapt over src/main/res and every AAR's res/: the R sources
# of the app, its modules and the AARs, and the resource APK that Robolectric loads.
set -e
T=target
OWN=com.selveno.bdadvertise:com.selveno.bdarticles:com.selveno.bdreport:com.selveno.bdbase:com.selveno.bdbottomtab:com.selveno.bdcircle:com.selveno.bdelements:com.selveno.bdintegral:com.selveno.bdlive:com.selveno.bdlivepush:com.selveno.bdpdf:com.selveno.bdplayer:com.selveno.bdprofile:com.selveno.bdregion:com.selveno.bdregioncircle:com.selveno.bdregionlive:com.selveno.bdshop:com.selveno.bdviews:com.selveno.fileselector:com.selveno.localcamera:com.selveno.tools
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
unpack() { # $1: folder of AARs, $2: where their classes go
  for a in $1/*.aar; do
    d=${a%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
      # aapt 1 knows <item type="id">, not the newer <id> tag.
      sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml
      RES="$RES -S $d/res"
      OWN="$OWN:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
}
RES=""
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$OWN"
